/*
 * Coordination message consumer that also takes a message body map directly.
 */
package kd.tdc.tlmg.mservice.api;

import java.util.Map;

import kd.bos.entity.api.ApiResult;
import kd.tdc.tdcs.mservice.api.ITDCConsumerService;

public interface ITalentFileApiService extends ITDCConsumerService {

    ApiResult doCustomService(Map<String, Object> messageBody);
}
