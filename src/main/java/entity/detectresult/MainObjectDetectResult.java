/*
 * Wraps a main object detection reply as the log id, the raw JSON and a single
 * MainObjectResultInfo built from the whole reply rather than from a sub-object. The no-argument
 * constructor leaves that info null.
 */
package entity.detectresult;

import entity.info.resultinfo.MainObjectResultInfo;

import org.json.JSONObject;

public class MainObjectDetectResult extends BaseDetectResult{

    MainObjectResultInfo m_mainobjectresultinfo;

    public MainObjectDetectResult(){}

    public MainObjectDetectResult(JSONObject json){
        deCode(json);
    }
    @Override
    void deCode(JSONObject json) {
        // getLong throws a JSONException when "log_id" is absent.
        setId(json.getLong("log_id"));
        setJSON(json);
        setResultInfo(new MainObjectResultInfo(json));
    }

    public MainObjectResultInfo getResultInfo(){
        return m_mainobjectresultinfo;
    }
    public void setResultInfo(MainObjectResultInfo mainobjectresultinfo){
        this.m_mainobjectresultinfo = mainobjectresultinfo;
    }
}
