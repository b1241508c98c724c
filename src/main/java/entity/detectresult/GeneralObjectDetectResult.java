/*
 * Parses a general object recognition reply, in which "log_id", "result_num" and "result" are all
 * required, into the reported count, the raw JSON and a GeneralObjectResultInfo list.
 */
package entity.detectresult;

import entity.info.resultinfo.GeneralObjectResultInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeneralObjectDetectResult extends BaseDetectResult {

    private int m_nResultCount;
    private ArrayList<GeneralObjectResultInfo> m_arraylistGeneralObjectResultInfo;

    public GeneralObjectDetectResult(){
        this.m_arraylistGeneralObjectResultInfo = new ArrayList<GeneralObjectResultInfo>();
    }

    public GeneralObjectDetectResult(JSONObject json){
        // The list is assigned before deCode so that deCode's replacement is the value that
        // remains.
        this.m_arraylistGeneralObjectResultInfo = new ArrayList<GeneralObjectResultInfo>();
        deCode(json);
    }

    public int getResultCount(){
        return m_nResultCount;
    }

    public void setResultCount(int count){
        this.m_nResultCount=count;
    }
    public ArrayList<GeneralObjectResultInfo> getResultInfo(){
        return this.m_arraylistGeneralObjectResultInfo;
    }
    public void setResultInfo(ArrayList<GeneralObjectResultInfo> resultInfoList){
        this.m_arraylistGeneralObjectResultInfo = resultInfoList;
    }
    @Override
    void deCode(JSONObject json) {
        setId(json.getLong("log_id"));
        // The count is taken as reported in result_num and is not checked against the array
        // length.
        setResultCount(json.getInt("result_num"));
        setJSON(json);
        // Without a "result" key, getJSONArray throws, so construction fails instead of leaving an
        // empty list.
        JSONArray jsonarrayResult = json.getJSONArray("result");
        ArrayList<GeneralObjectResultInfo> resultInfoList = new ArrayList<GeneralObjectResultInfo>();
        // Elements map one-to-one, in order; for example, two array entries give a list of size
        // two.
        for(int i =0 ;i<jsonarrayResult.length();i++){
            JSONObject jsonobjectResult = jsonarrayResult.getJSONObject(i);
            GeneralObjectResultInfo generalobjectresultInfo = new GeneralObjectResultInfo(jsonobjectResult);
            resultInfoList.add(generalobjectresultInfo);
        }
        setResultInfo(resultInfoList);
    }

}
