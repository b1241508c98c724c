/*
 * Decodes one animal match from JSON into a name, a score and optional encyclopedia details,
 * through the deCode hook that the JSON constructor calls.
 */
package entity.info.resultinfo;

import entity.info.BaiKeInfo;

import org.json.JSONObject;

/**
 * 动物返回信息
 */
public class AnimalResultInfo extends BaseResultInfo {
	// 名称
	private String m_strName;

	// 匹配分数
	private double m_dScore;

	public AnimalResultInfo() {

	}

	public AnimalResultInfo(JSONObject json) {
		deCode(json);
	}

	/**
	 * This runs after the base constructor has set an empty BaiKeInfo. name and score are
	 * required, since getString and getDouble throw on a missing key. baike_info replaces that
	 * default only when present.
	 */
	@Override
	void deCode(JSONObject json) {
		setName(json.getString("name"));
		setScore(json.getDouble("score"));

		if (json.has("baike_info")) {
			JSONObject baikeinfo = json.getJSONObject("baike_info");
			BaiKeInfo baike = new BaiKeInfo();

			if (baikeinfo.has("baike_url")) {
				baike.setBaiKeUrl(baikeinfo.getString("baike_url"));
			}

			if (baikeinfo.has("image_url")) {
				baike.setImageUrl(baikeinfo.getString("image_url"));
			}

			if (baikeinfo.has("description")) {
				baike.setDescription(baikeinfo.getString("description"));
			}

			setBaiKeInfo(baike);
		}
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
}
