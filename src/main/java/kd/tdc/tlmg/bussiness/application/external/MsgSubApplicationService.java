/*
 * Handles a sub-flow message for the job record named by recordId: the record gets a new valid
 * talent file for its employee and org if it has none, else its file is refreshed, and the file
 * ids or a not-found message come back.
 */
package kd.tdc.tlmg.bussiness.application.external;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.api.ApiResult;
import kd.bos.orm.query.QFilter;
import kd.tdc.tlmg.bussiness.application.ServiceFactory;
import kd.tdc.tlmg.bussiness.application.service.TalentFileApplicationService;

public class MsgSubApplicationService {

    public ApiResult changeInPerService(Map<String, Object> body) {
        TalentFileApplicationService service =
            (TalentFileApplicationService)ServiceFactory.getService(TalentFileApplicationService.class);
        String expId = String.valueOf(body.get("recordId"));
        DynamicObject[] empPosOrgRels = service.loadEmpPosOrgRels(new QFilter("id", "=", expId));
        List<Long> talentFileIds = service.createTalentFiles(empPosOrgRels);
        // Empty after create means the record already had a file or was not found; update returns
        // that file's id in the first case and nothing in the second.
        if (talentFileIds.isEmpty()) {
            talentFileIds = service.updateTalentFiles(empPosOrgRels);
        }
        return talentFileIds.isEmpty()
            ? ApiResult.fail(ResManager.loadKDString("任职记录{0}不存在。", "MsgSubApplicationService_0", "tdc-tlmg-business", expId))
            : ApiResult.success(Collections.singletonMap("msg", ResManager.loadKDString("子流程{0}：任职记录{1}的人才档案{2}已变更。",
                "MsgSubApplicationService_1", "tdc-tlmg-business", body.get("msgsubno"), expId, talentFileIds)));
    }
}
