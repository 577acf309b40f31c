/*
 * Consumes a coordination message that asks for a talent-file job grade and level adjustment. It
 * decodes the message's Base64 payload into a map and hands that map to
 * TalentFileApplicationService.changeEmpjobrel. A distributed lock keyed by the payload's recordId
 * stops two messages for the same record from running at once. Each outcome inside the try,
 * including a missed lock and a thrown exception, is written into coordinationMap as a status and
 * a text, and the map is then returned through TDCConsumerServiceHelper.callBackResult.
 */
package kd.tdc.tlmg.mservice;

import java.text.MessageFormat;
import java.util.Map;

import kd.bos.bill.AbstractBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dlock.DLock;
import kd.bos.entity.api.ApiResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tdc.tdcs.bussiness.servicehelper.TDCConsumerServiceHelper;
import kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum;
import kd.tdc.tlmg.bussiness.application.ServiceFactory;
import kd.tdc.tlmg.bussiness.application.service.TalentFileApplicationService;
import kd.tdc.tlmg.mservice.api.IEmpjobrelApiService;

public class EmpjobrelApiService extends AbstractBillWebApiPlugin implements IEmpjobrelApiService {

    private static final Log LOG = LogFactory.getLog(EmpjobrelApiService.class);

    /**
     * Resolved once when the class loads and shared by every call.
     */
    private static final TalentFileApplicationService talentFileApplicationService = (TalentFileApplicationService)ServiceFactory
        .getService(TalentFileApplicationService.class);

    @SuppressWarnings("unchecked")
    @Override
    public void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        // 订阅消息反序列化为Map
        Map<String, Object> msgContent =
            (Map<String, Object>)SerializationUtils.deSerializeFromBase64(coordinationMsg.getString("msgcontent"));
        LOG.info("EmpjobrelApiService-msgContent:{}", msgContent);
        // Going through String.valueOf lets a Long or a numeric string parse the same way. A
        // missing recordId gives "null" and a NumberFormatException here, before the try, so no
        // callback is sent for that message.
        long expId = Long.parseLong(String.valueOf(msgContent.get("recordId")));
        // MessageFormat applies locale digit grouping, so recordId 1234567 gives the key
        // "EmpjobrelApiService_1,234,567" under a comma-grouping locale; the key only has to be
        // equal for equal record ids.
        DLock lock = DLock.create(MessageFormat.format("EmpjobrelApiService_{0}", expId));
        try {
            if (lock.tryLock(60000L)) {// 设置60秒超时
                ApiResult apiResult = talentFileApplicationService.changeEmpjobrel(msgContent);
                if (apiResult.getSuccess()) {
                    // The service's returned data is placed into the localized success text at
                    // placeholder {0}.
                    buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS,
                        ResManager.loadKDString("人才档案职级职等调整处理成功。具体描述：{0}", "EmpjobrelApiService_0", "tdc-tlmg-mservice",
                            new Object[] {apiResult.getData()}));
                } else {
                    buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, apiResult.getMessage());
                }
            } else {
                // Reached when another consumer still holds this record's lock after the wait.
                buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE,
                    ResManager.loadKDString("请勿频繁点击，稍后重试。", "EmpjobrelApiService_1", "tdc-tlmg-mservice", new Object[] {}));
            }
        } catch (Exception exp) {
            buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE,
                ResManager.loadKDString("人才档案职级职等调整异常失败。", "EmpjobrelApiService_2", "tdc-tlmg-mservice", new Object[] {}));
            LOG.error("EmpjobrelApiService###consumeMsg### Exception", exp);
        } finally {
            LOG.info("EmpjobrelApiService####coordinationMap:{}", coordinationMap);
            // Runs on every path once the try has begun, so the sender gets a status even when
            // processing threw.
            TDCConsumerServiceHelper.callBackResult(coordinationMsg, coordinationMap);
            lock.unlock();
        }
        LOG.info("EmpjobrelApiService-consumer-msg-finished:msgNumber={}", coordinationMsg.get("number"));
    }
}
