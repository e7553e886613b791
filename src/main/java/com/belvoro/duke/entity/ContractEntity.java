package com.belvoro.duke.entity;

/**
 * description: 生成合同 (Renting/createContract)
 */
public class ContractEntity {
    /**
     * The absolute address of the generated contract page, opened in a WebView with the cookie.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
