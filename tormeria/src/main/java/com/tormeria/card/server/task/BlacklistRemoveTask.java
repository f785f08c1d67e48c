/*
 * A scheduled Spring job deletes the patient blacklist entries that the mapper's removal query
 * returns, together with their business rows. @EnableScheduling on this component turns on
 * scheduled-task processing for the cron method.
 */
package com.tormeria.card.server.task;

import com.tormeria.card.server.pojo.entity.PatientBlacklist;
import com.tormeria.card.server.repository.PatientBlacklistBusinessMapper;
import com.tormeria.card.server.repository.PatientBlacklistMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @description 清除患者黑名单定时处理
 */
@EnableScheduling
@Component
public class BlacklistRemoveTask {
    private static final Logger log = LoggerFactory.getLogger(BlacklistRemoveTask.class);

    @Autowired
    private PatientBlacklistMapper patientBlacklistMapper;

    @Autowired
    private PatientBlacklistBusinessMapper patientBlacklistBusinessMapper;

    /**
     * 每天凌晨 1:06:10 处理，扫描黑名单表，获得需移除的患者黑名单列表
     * 清空黑名单以及附属表数据
     */
    @Scheduled(cron = "10 6 1 * * ?")
    public void removeExpiredBlacklist() {
        // Which entries are due for removal is decided entirely by this mapper query.
        List<PatientBlacklist> patientBlacklistList = patientBlacklistMapper.getRemoveBlacklistList();

        // A null or empty result does nothing until the next run.
        if (patientBlacklistList != null && patientBlacklistList.size() > 0 ) {
            //遍历
            for (PatientBlacklist patientBlacklist : patientBlacklistList) {
                Long patientBlacklistId = patientBlacklist.getId();
                // The business rows for this blacklist id go first and the blacklist row after
                // them, so no business row is left pointing at a deleted entry.
                patientBlacklistBusinessMapper.deleteByPatientBlacklistId(patientBlacklistId);
                patientBlacklistMapper.deleteByPrimaryKey(patientBlacklistId);
            }
        }
    }

}
