-- 就诊卡服务表结构（MariaDB），每次启动执行，只建不存在的表

-- 就诊卡
CREATE TABLE IF NOT EXISTS cs_card (
    id BIGINT NOT NULL AUTO_INCREMENT,
    card_id VARCHAR(64),
    card_no VARCHAR(64),
    card_type_code VARCHAR(32),
    card_type_name VARCHAR(64),
    organ_code VARCHAR(64),
    organ_name VARCHAR(128),
    organ_pmi VARCHAR(64),
    patient_id VARCHAR(64),
    patient_name VARCHAR(64),
    cred_type_code VARCHAR(32),
    cred_type_name VARCHAR(64),
    cred_no VARCHAR(64),
    gender SMALLINT,
    tel VARCHAR(32),
    birth VARCHAR(32),
    nation_code VARCHAR(32),
    nation_name VARCHAR(64),
    occupation_code VARCHAR(32),
    occupation_name VARCHAR(64),
    province_code VARCHAR(32),
    province_name VARCHAR(64),
    city_code VARCHAR(32),
    city_name VARCHAR(64),
    city_area_code VARCHAR(32),
    city_area_name VARCHAR(64),
    detail_address VARCHAR(255),
    his_address VARCHAR(255),
    register_resource VARCHAR(64),
    status INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 机构添加卡方式
CREATE TABLE IF NOT EXISTS cs_hospital_add_card_type (
    id BIGINT NOT NULL AUTO_INCREMENT,
    organ_code VARCHAR(64),
    card_type_code VARCHAR(32),
    card_type_name VARCHAR(64),
    card_method_name VARCHAR(64),
    card_icon VARCHAR(255),
    card_desc VARCHAR(255),
    notice VARCHAR(1024),
    status TINYINT(1),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    UNIQUE KEY uk_organ_card_type (organ_code, card_type_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 机构配置
CREATE TABLE IF NOT EXISTS cs_hospital_config (
    id BIGINT NOT NULL AUTO_INCREMENT,
    organ_code VARCHAR(64),
    organ_name VARCHAR(128),
    real_name INT,
    face_recognition INT,
    manual_audit INT,
    card_slot INT,
    card_release_time VARCHAR(32),
    slot_release_time VARCHAR(32),
    sort INT,
    status TINYINT(1),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id),
    UNIQUE KEY uk_organ_code (organ_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 患者
CREATE TABLE IF NOT EXISTS ps_patient (
    id BIGINT NOT NULL AUTO_INCREMENT,
    patient_id VARCHAR(64),
    patient_name VARCHAR(64),
    cred_no VARCHAR(64),
    cred_type_code VARCHAR(32),
    sex_code SMALLINT,
    dob DATE,
    nation_code VARCHAR(32),
    occupation_code VARCHAR(32),
    province_code VARCHAR(32),
    city_code VARCHAR(32),
    city_area_code VARCHAR(32),
    detail_address VARCHAR(255),
    tel VARCHAR(32),
    register_source VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 患者与医院的关系
CREATE TABLE IF NOT EXISTS ps_patient_hospital_relation (
    id BIGINT NOT NULL AUTO_INCREMENT,
    patient_id VARCHAR(64),
    hospital_id VARCHAR(64),
    app_code VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 患者黑名单
CREATE TABLE IF NOT EXISTS ps_patient_blacklist (
    id BIGINT NOT NULL AUTO_INCREMENT,
    patient_card_no VARCHAR(64),
    time_span_code INT,
    time_span INT,
    expire_time DATETIME,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 黑名单限制的业务
CREATE TABLE IF NOT EXISTS ps_patient_blacklist_business (
    id BIGINT NOT NULL AUTO_INCREMENT,
    patient_blacklist_id BIGINT,
    business_code VARCHAR(64),
    business_name VARCHAR(128),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 患者病例
CREATE TABLE IF NOT EXISTS ps_patient_medical_record (
    id BIGINT NOT NULL AUTO_INCREMENT,
    patient_id VARCHAR(64),
    patient_name VARCHAR(64),
    patient_id_card VARCHAR(64),
    disease_description VARCHAR(2048),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 病例关联图片
CREATE TABLE IF NOT EXISTS ps_patient_medical_picture (
    id BIGINT NOT NULL AUTO_INCREMENT,
    medical_record_id BIGINT,
    medical_picture_type INT,
    picture_url VARCHAR(1024),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 病例标签
CREATE TABLE IF NOT EXISTS ps_patient_medical_tags (
    id BIGINT NOT NULL AUTO_INCREMENT,
    patient_id VARCHAR(64),
    business_code VARCHAR(64),
    tag_name VARCHAR(128),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
