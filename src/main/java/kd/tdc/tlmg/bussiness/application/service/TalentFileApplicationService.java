/*
 * Creates, refreshes and disables talent files that mirror job records, matched by employee and
 * org among files whose enable is "1". Public entries load records by id list or filter and pass
 * them to saveSameBuTalentFiles, which finds each record's file, fills a new one or changes the
 * found one through a callback, saves it and collects its id.
 */
package kd.tdc.tlmg.bussiness.application.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.api.ApiResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.mservice.HRMServiceResult;

public class TalentFileApplicationService {

    private static final HRBaseServiceHelper EMP_POS_ORG_REL = new HRBaseServiceHelper("hrpi_empposorgrel");

    /**
     * Only files with enable "1" count as a record's file; invalidation sets "0".
     */
    private static final HRBaseServiceHelper TALENT_FILE = new HRBaseServiceHelper("tlmg_talentfile");

    /**
     * Ids that load no record are absent from the map rather than mapped to false.
     */
    public HRMServiceResult checkSameBuTalentFileByEmpPosOrgRel(List<Long> expIds) {
        return HRMServiceResult.success(Arrays.stream(loadEmpPosOrgRels(expIds)).collect(Collectors
            .toMap(empPosOrgRel -> empPosOrgRel.getLong("id"), empPosOrgRel -> getSameBuTalentFile(empPosOrgRel) != null)));
    }

    /**
     * Only the new files' ids come back; records that already have one are skipped, so a repeat
     * call returns an empty list.
     */
    public HRMServiceResult createTalentFileByEmpPosOrgRel(List<Long> expIds) {
        return HRMServiceResult.success(createTalentFiles(loadEmpPosOrgRels(expIds)));
    }

    public HRMServiceResult updateTalentFileByEmpPosOrgRel(List<Long> expIds) {
        return HRMServiceResult.success(updateTalentFiles(loadEmpPosOrgRels(expIds)));
    }

    /**
     * No fields are copied; once disabled, the record has no file, so a later create starts a
     * fresh one instead of reviving this one.
     */
    public HRMServiceResult invalidTalentFileByEmpPosOrgRel(List<Long> expIds) {
        return HRMServiceResult.success(saveSameBuTalentFiles(loadEmpPosOrgRels(expIds), false,
            (empPosOrgRel, talentFile) -> talentFile.set("enable", "0")));
    }

    /**
     * Only refreshes: a record with no valid file and an id that loads nothing both give the fail
     * result.
     */
    public ApiResult changeEmpjobrel(Map<String, Object> msgContent) {
        String expId = String.valueOf(msgContent.get("recordId"));
        List<Long> talentFileIds = updateTalentFiles(loadEmpPosOrgRels(new QFilter("id", "=", expId)));
        return talentFileIds.isEmpty()
            ? ApiResult.fail(ResManager.loadKDString("任职记录{0}没有同业务单元的有效人才档案。", "TalentFileApplicationService_1",
                "tdc-tlmg-business", expId))
            : ApiResult.success(ResManager.loadKDString("任职记录{0}的职级职等已更新到人才档案{1}。", "TalentFileApplicationService_2",
                "tdc-tlmg-business", expId, talentFileIds));
    }

    public DynamicObject[] loadEmpPosOrgRels(QFilter filter) {
        return EMP_POS_ORG_REL.loadDynamicObjectArray(filter);
    }

    public List<Long> createTalentFiles(DynamicObject[] empPosOrgRels) {
        return saveSameBuTalentFiles(empPosOrgRels, true, TalentFileApplicationService::copyEmpPosOrgRel);
    }

    public List<Long> updateTalentFiles(DynamicObject[] empPosOrgRels) {
        return saveSameBuTalentFiles(empPosOrgRels, false, TalentFileApplicationService::copyEmpPosOrgRel);
    }

    /**
     * A null list throws NullPointerException with the localized message before any query runs.
     */
    private DynamicObject[] loadEmpPosOrgRels(List<Long> expIds) {
        return loadEmpPosOrgRels(new QFilter("id", "in", Objects.requireNonNull(expIds,
            ResManager.loadKDString("任职记录id集合不能为空。", "TalentFileApplicationService_0", "tdc-tlmg-business"))));
    }

    // create: a new valid file for each job record without one; else each record's file
    private List<Long> saveSameBuTalentFiles(DynamicObject[] empPosOrgRels, boolean create,
        BiConsumer<DynamicObject, DynamicObject> change) {
        List<Long> talentFileIds = new ArrayList<>();
        for (DynamicObject empPosOrgRel : empPosOrgRels) {
            DynamicObject talentFile = getSameBuTalentFile(empPosOrgRel);
            if (create && talentFile == null) {
                talentFile = TALENT_FILE.generateEmptyDynamicObject();
                talentFile.set("enable", "1");
            } else if (create || talentFile == null) {
                continue;
            }
            change.accept(empPosOrgRel, talentFile);
            TALENT_FILE.save(talentFile);
            talentFileIds.add(talentFile.getLong("id"));
        }
        return talentFileIds;
    }

    /**
     * With several enabled matches, the first loaded is used and the others are left as they are.
     */
    private DynamicObject getSameBuTalentFile(DynamicObject empPosOrgRel) {
        DynamicObject[] talentFiles = TALENT_FILE.loadDynamicObjectArray(new QFilter("employee", "=",
            empPosOrgRel.get("employee")), new QFilter("org", "=", empPosOrgRel.get("org")), new QFilter("enable", "=", "1"));
        return talentFiles.length == 0 ? null : talentFiles[0];
    }

    /**
     * Shared by create and update; two records with the same employee and org write one file, and
     * the last one's grade, level and id remain.
     */
    private static void copyEmpPosOrgRel(DynamicObject empPosOrgRel, DynamicObject talentFile) {
        for (String property : new String[] {"employee", "org", "jobgrade", "joblevel"}) {
            talentFile.set(property, empPosOrgRel.get(property));
        }
        talentFile.set("empposorgrel", empPosOrgRel.getLong("id"));
    }
}
