/*
 * Decodes one vehicle match from JSON into a name, a score, a year and optional encyclopedia
 * details. Every key is optional here.
 */
package entity.info.resultinfo;

import entity.info.BaiKeInfo;

import org.json.JSONObject;

/**
 * 车辆返回信息
 */
public class CarResultInfo extends BaseResultInfo {
	// 车辆名称
	private String m_strName;

	// 匹配分数
	private double m_dScore;

	// 年份
	private String m_strYear;

	public CarResultInfo() {

	}

	public CarResultInfo(JSONObject json) {
		deCode(json);
	}

	public void setName(String value) {
		this.m_strName = value;
	}

	public String getName() {
		return m_strName;
	}

	public void setScore(double value) {
		this.m_dScore = value;
	}

	public double getScore() {
		return m_dScore;
	}

	public void setYear(String value) {
		this.m_strYear = value;
	}

	public String getYear() {
		return m_strYear;
	}

	/**
	 * Unlike the animal and plant decoders, a missing name, score or year leaves its field at null
	 * or 0 instead of throwing. Encyclopedia fields are parsed by the BaiKeInfo JSON constructor.
	 */
	@Override
	void deCode(JSONObject json) {
		if (json.has("name")) {
			setName(json.getString("name"));
		}

		if (json.has("score")) {
			setScore(json.getDouble("score"));
		}

		if (json.has("year")) {
			setYear(json.getString("year"));
		}

		if (json.has("baike_info")) {
			JSONObject baikeinfo = json.getJSONObject("baike_info");

			BaiKeInfo baike = new BaiKeInfo(baikeinfo);

			this.setBaiKeInfo(baike);
		}
	}
}
