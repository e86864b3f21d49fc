/*
 * Declares one generator per business document type, each returning a bill-number string. Most
 * take no input. Contract, applicant, customer, package, old-contract and order-category codes are
 * passed only to the few generators that build numbers from them. No number format is fixed here.
 */
package framework.sys.cache;

/**
 * 根据不同的业务编写各自的编号算法
 */
public interface BusinBillNoFactoryService
{
    /** 入库申请编号 */
    public String getRKSQNo();

    /** 采购申请编号 */
    public String getCGSQNo();

    /** 信息变动单据编号 */
    public String getXXBDNo();
    
    /** 基站变动单据编号 */
    public String getJZBDNo();

    /** 资产调拨单据编号 */
    public String getZCDBNo();

    public String getCZSQNo();

    /** 资产折旧单号 */
    public String getZCZJNo();

    /** 资产维修单号 */
    public String getZCWXNo();
    
    /** 资产处罚单号 */
    public String getZCCFNo();

    /** 合同登记号_内部 */
    public String getHTDJNBNo();
    
    /** 租赁变动单号 */
    public String getLBBDNo();
    
    /** 租借申请单号 */
    public String getZJZSQNo(String contractCode,String applyUser);
    
    /** 客户卡登记单号 */
	public String getKHDJNo(String customerCode);
    
    /** 合同登记号_外部 */
    public String getHTDJWBNo(String customerCode,String packageName);
	
    /**外部工单编号 */
    public String getHTBGWBNo(String oldContractWbnbNo);
    
    /** 合同编号_内部 */
    public String getHTBGNBNo(String ordercateCode);
}
