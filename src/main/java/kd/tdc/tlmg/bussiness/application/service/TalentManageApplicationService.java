/*
 * Creates talent files for the job records of many employees, querying records for at most
 * batchSize employees at a time and gathering the new file ids under talentFileIds.
 */
package kd.tdc.tlmg.bussiness.application.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;
import kd.tdc.tlmg.bussiness.application.ServiceFactory;

public class TalentManageApplicationService {

    public Map<String, Object> batchNew(List<Long> employeeIds, int batchSize) {
        TalentFileApplicationService service =
            (TalentFileApplicationService)ServiceFactory.getService(TalentFileApplicationService.class);
        List<Long> talentFileIds = new ArrayList<>();
        // batchSize must be positive; e.g. 2500 ids with size 1000 give slices 0-999, 1000-1999
        // and 2000-2499.
        for (int from = 0; from < employeeIds.size(); from += batchSize) {
            List<Long> batch = employeeIds.subList(from, Math.min(from + batchSize, employeeIds.size()));
            talentFileIds.addAll(service.createTalentFiles(service.loadEmpPosOrgRels(new QFilter("employee", "in", batch))));
        }
        return Collections.singletonMap("talentFileIds", talentFileIds);
    }
}
