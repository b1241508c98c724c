/*
 * Turns a plant detection reply into a result that holds the log id, the raw JSON and one
 * PlantResultInfo for each element of the "result" array.
 */
package entity.detectresult;

import entity.info.resultinfo.PlantResultInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlantDetectResult extends BaseDetectResult {

    private ArrayList<PlantResultInfo> m_arraylistPlantResultInfo;

    public PlantDetectResult(){
        this.m_arraylistPlantResultInfo = new ArrayList<PlantResultInfo>();
    }

    public PlantDetectResult(JSONObject json){
        // The list is assigned before deCode, so a reply without "result" leaves it empty rather
        // than null.
        this.m_arraylistPlantResultInfo = new ArrayList<PlantResultInfo>();
        deCode(json);
    }

    @Override
    void deCode(JSONObject json) {
        setJSON(json);
        // "log_id" is required; getLong throws a JSONException when it is missing.
        setId(json.getLong("log_id"));
        if(json.has("result")) {
            JSONArray jsonarrayResult = json.getJSONArray("result");
            // Entries are gathered into a fresh list in array order and swapped in whole; for
            // example, four elements yield a list of size four.
            ArrayList<PlantResultInfo> resultInfoList = new ArrayList<PlantResultInfo>();
            for (int i = 0; i < jsonarrayResult.length(); i++) {
                JSONObject jsonobjectResult = jsonarrayResult.getJSONObject(i);
                PlantResultInfo plantResultInfo = new PlantResultInfo(jsonobjectResult);
                resultInfoList.add(plantResultInfo);
            }
            setResultInfo(resultInfoList);
        }
    }

    public void setResultInfo(ArrayList<PlantResultInfo> resultInfoList){
        this.m_arraylistPlantResultInfo = resultInfoList;
    }
    public ArrayList<PlantResultInfo> getResultInfo(){
        return this.m_arraylistPlantResultInfo;
    }
}
