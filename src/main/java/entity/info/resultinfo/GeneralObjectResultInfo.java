/*
 * Decodes one general recognition match from JSON into a confidence score, a root category and a
 * keyword, plus optional encyclopedia details.
 */
package entity.info.resultinfo;

import entity.info.BaiKeInfo;

import org.json.JSONObject;

/**
 * 主体检测与图像识别返回信息
 */
public class GeneralObjectResultInfo extends BaseResultInfo {
	// 物体或场景的置信度
	private double m_dScore;

	// 识别物体类型
	private String m_strRoot;

	// 识别结果中具体的物体或场景名称
	private String m_strKeyWord;

	public GeneralObjectResultInfo() {
	}

	public GeneralObjectResultInfo(JSONObject json) {
		deCode(json);
	}

	public double getScore() {
		return m_dScore;
	}

	public void setScore(double value) {
		this.m_dScore = value;
	}

	public String getRoot() {
		return m_strRoot;
	}

	public void setRoot(String value) {
		this.m_strRoot = value;
	}

	public String getKeyWord() {
		return m_strKeyWord;
	}

	public void setKeyWord(String value) {
		this.m_strKeyWord = value;
	}

	/**
	 * score, root and keyword must all be present, since org.json throws on a missing key. When
	 * baike_info is absent, the empty BaiKeInfo set by the base constructor remains.
	 */
	@Override
	void deCode(JSONObject json) {
		setScore(json.getDouble("score"));
		setRoot(json.getString("root"));
		setKeyWord(json.getString("keyword"));

		if (json.has("baike_info")) {
			JSONObject baikeinfo = json.getJSONObject("baike_info");

			BaiKeInfo baike = new BaiKeInfo(baikeinfo);

			this.setBaiKeInfo(baike);
		}
	}
}
