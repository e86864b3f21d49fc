CREATE TABLE tDepartment (deptCode VARCHAR(50) PRIMARY KEY, deptName VARCHAR(100), deptEnprCode VARCHAR(50), deptDisplayCode VARCHAR(50), DeptCheckFlag VARCHAR(10));
CREATE TABLE tGroup (GroupCode VARCHAR(50) PRIMARY KEY, groupName VARCHAR(100), groupTypeCode VARCHAR(50), groupCheckFlag VARCHAR(10));
CREATE TABLE tGroupType (groupTypeCode VARCHAR(50) PRIMARY KEY, groupTypeName VARCHAR(100), homePageAuth VARCHAR(500));
CREATE TABLE tHomePage (HomePageCode VARCHAR(50) PRIMARY KEY, homePageName VARCHAR(100), pageUrl VARCHAR(200));
CREATE TABLE tuser (UserAccount VARCHAR(50) PRIMARY KEY, userName VARCHAR(100), userPassword VARCHAR(100), UserCheckFlag VARCHAR(10), UserGroupCode VARCHAR(50), AddFunc VARCHAR(4000), MinusFunc VARCHAR(4000));
CREATE TABLE tacl (aclID BIGINT AUTO_INCREMENT PRIMARY KEY, aclauthId CLOB, ACLOwnerID VARCHAR(50), aclauthType VARCHAR(20), aclcheckFlag VARCHAR(10), aclownerType VARCHAR(20));
CREATE TABLE tAssetRegist (assetRegAssetNo VARCHAR(50) PRIMARY KEY, assetRegEnprCode VARCHAR(50), assetRegDeptCode VARCHAR(50));

INSERT INTO tHomePage VALUES ('HP1', '资产首页', 'asset/home.jsp');
INSERT INTO tHomePage VALUES ('HP2', '合同首页', 'contract/home.jsp');
INSERT INTO tHomePage VALUES ('HP3', '报表首页', 'report/home.jsp');
INSERT INTO tGroupType VALUES ('GT1', '管理员', 'HP1|HP2');
