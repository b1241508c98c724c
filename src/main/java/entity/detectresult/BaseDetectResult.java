/*
 * Holds the state common to parsed replies: a numeric log id, which stays 0 until set, and the raw
 * JSON. deCode is package-private, so only classes in this package can implement it.
 */
package entity.detectresult;

import org.json.JSONObject;

public abstract class BaseDetectResult {
	private long m_lId;
	private JSONObject m_jsonobjectResult;
	public long getId() {
		return m_lId;
	}
	public void setId(long id) {
		this.m_lId = id;
	}
	public JSONObject getJSON(){
		return this.m_jsonobjectResult;
	}
	public void setJSON(JSONObject json){
		this.m_jsonobjectResult=json;
	}
    abstract void deCode(JSONObject json);
}
