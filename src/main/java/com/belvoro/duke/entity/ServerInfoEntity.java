package com.belvoro.duke.entity;

/**
 * description: 技师报价 (Services/serverInfo, Services/ykInfo)
 */
public class ServerInfoEntity {
    /**
     * Sent back to qrServerInfo and refuseServer. Read without a null check.
     */
    private String id;
    /**
     * The quoted balance; "" or "0" shows as 0.00.
     */
    private String j_balance;
    private String remarks;

    public String getId() {
        return id;
    }

    public String getJ_balance() {
        return j_balance;
    }

    public String getRemarks() {
        return remarks;
    }
}
