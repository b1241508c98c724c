/*
 * Base for recognition results. Each result starts with an empty BaiKeInfo, which subclasses may
 * replace while decoding JSON in deCode.
 */
package entity.info.resultinfo;

import entity.info.BaiKeInfo;

import org.json.JSONObject;

public abstract class BaseResultInfo {
	// 百科定义
	private BaiKeInfo m_baikeinfo;

	public BaseResultInfo() {
		m_baikeinfo = new BaiKeInfo();
	}

	public BaiKeInfo getBaiKeInfo() {
		return m_baikeinfo;
	}

	public void setBaiKeInfo(BaiKeInfo value) {
		this.m_baikeinfo = value;
	}

	abstract void deCode(JSONObject json);
}
