package ads.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 오브젝트 파서 인터페이스
 */
public interface JsonItemParser {
  
  /**
   * JSON 데이터를 파싱하여 결과를 반환
   * @param tag 파싱에 함께 전달되는 값
   * @param jsonObject 파싱할 JSON 오브젝트
   * @return 파싱 결과
   * @throws JSONException JSON 파싱 오류
   */
  gq2 parse(rx tag, JSONObject jsonObject) throws JSONException;
}
