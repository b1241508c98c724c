package norravan;

public class AipNorraVan {
	private static com.baidu.aip.norravan.AipNorraVan aipimageclassifyClient;

	/**
	 * 创建图像识别客户端
	 */
	public static void setAipNorraVan(String strAppId,String strAppKey,String strSecretKey) {
		aipimageclassifyClient = new com.baidu.aip.norravan.AipNorraVan(strAppId, strAppKey, strSecretKey);
	}
	
	public static com.baidu.aip.norravan.AipNorraVan getAipNorraVan(){
		return aipimageclassifyClient;
	}
}
