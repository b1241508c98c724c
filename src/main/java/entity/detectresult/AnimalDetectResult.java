/*
 * Turns an animal detection reply into a result that holds the log id, the raw JSON and one
 * AnimalResultInfo for each element of the "result" array.
 */
package entity.detectresult;

import entity.info.resultinfo.AnimalResultInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnimalDetectResult extends BaseDetectResult {

    private ArrayList<AnimalResultInfo> m_arraylistAnimalResultInfo;

    public AnimalDetectResult(){
        this.m_arraylistAnimalResultInfo = new ArrayList<AnimalResultInfo>();
    }

    public AnimalDetectResult(JSONObject json){
        // The list is assigned before deCode, so a reply without "result" still gives an empty
        // list; assigning it after deCode would discard the parsed entries.
        this.m_arraylistAnimalResultInfo = new ArrayList<AnimalResultInfo>();
        deCode(json);
    }

    @Override
    void deCode(JSONObject json) {
        setJSON(json);
        // getLong throws a JSONException when "log_id" is missing.
        setId(json.getLong("log_id"));
        if(json.has("result")) {
            JSONArray jsonarrayResult = json.getJSONArray("result");
            // Entries are collected in a fresh list in array order and swapped in whole; for
            // example, a three-element array yields a list of size three.
            ArrayList<AnimalResultInfo> resultInfoList = new ArrayList<AnimalResultInfo>();
            for (int i = 0; i < jsonarrayResult.length(); i++) {
                JSONObject jsonobjectResult = jsonarrayResult.getJSONObject(i);
                AnimalResultInfo animalResultInfo = new AnimalResultInfo(jsonobjectResult);
                resultInfoList.add(animalResultInfo);
            }
            setResultInfo(resultInfoList);
        }
    }

    public void setResultInfo(ArrayList<AnimalResultInfo> resultInfoList){
        this.m_arraylistAnimalResultInfo = resultInfoList;
    }
    public ArrayList<AnimalResultInfo> getResultInfo(){
        return this.m_arraylistAnimalResultInfo;
    }
}
