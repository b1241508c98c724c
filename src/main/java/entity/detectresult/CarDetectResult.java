/*
 * Parses a car detection reply into a color string, an optional location and one CarResultInfo for
 * each element of the "result" array, alongside the log id and the raw JSON.
 */
package entity.detectresult;

import entity.info.LocationInfo;
import entity.info.resultinfo.CarResultInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarDetectResult extends BaseDetectResult {
    private String m_strColor;
    private ArrayList<CarResultInfo> m_arraylistCarResultInfo;
    private LocationInfo m_locationinfo;

    public CarDetectResult(){
        this.m_arraylistCarResultInfo = new ArrayList<CarResultInfo>();
    }

    public CarDetectResult(JSONObject json){
        // The list is assigned before deCode, so it stays empty, not null, when the reply has no
        // "result".
        this.m_arraylistCarResultInfo = new ArrayList<CarResultInfo>();
        deCode(json);
    }

    public String getColor(){
        return this.m_strColor;
    }
    public void setColor(String color){
        this.m_strColor=color;
    }
    public LocationInfo getLocation(){
        return this.m_locationinfo;
    }
    public void setlocation(LocationInfo locationinfo){
        this.m_locationinfo=locationinfo;
    }
    public ArrayList<CarResultInfo> getResultInfo(){
        return this.m_arraylistCarResultInfo;
    }
    public void setResultInfo(ArrayList<CarResultInfo> resultInfoList){
        this.m_arraylistCarResultInfo=resultInfoList;
    }

    @Override
    void deCode(JSONObject json) {
        setJSON(json);
        // Here "log_id" is optional; when it is absent, the id keeps its default of 0.
        if(json.has("log_id")) {
            setId(json.getLong("log_id"));
        }
        if(json.has("location_result")){
            // LocationInfo receives the whole reply, not the "location_result" value; without that
            // key the location stays null.
            setlocation(new LocationInfo(json));
        }
        // color_result is required, and getString throws a JSONException when it is missing.
        setColor(json.getString("color_result"));
        if(json.has("result")) {
            JSONArray jsonarrayResult = json.getJSONArray("result");
            ArrayList<CarResultInfo> resultInfoList = new ArrayList<CarResultInfo>();
            // Each array element becomes one CarResultInfo in the same order, and the new list
            // replaces the empty one.
            for (int i = 0; i < jsonarrayResult.length(); i++) {
                JSONObject jsonobjectResult = jsonarrayResult.getJSONObject(i);
                CarResultInfo carResultInfo = new CarResultInfo(jsonobjectResult);
                resultInfoList.add(carResultInfo);
            }
            setResultInfo(resultInfoList);
        }
    }
}
