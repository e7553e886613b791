package com.belvoro.duke.entity;

import java.io.Serializable;
import java.util.List;

/**
 * description: 服务详情 (Service/serviceDetail). Serializable because it goes to the detail
 * fragments in a Bundle; id is not from JSON, the activity sets it.
 */
public class ServiceDetailEntity implements Serializable {
    private String id;
    private String title;
    /**
     * A label such as "保洁", or a code.
     */
    private String service_type;
    private String main_img;
    private String price_img;
    private List<ArtificersBean> artificers;
    /**
     * The absolute address of the detail page.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getService_type() {
        return service_type;
    }

    public String getMain_img() {
        return main_img;
    }

    public String getPrice_img() {
        return price_img;
    }

    public List<ArtificersBean> getArtificers() {
        return artificers;
    }

    public String getUrl() {
        return url;
    }

    public static class ArtificersBean implements Serializable {
        private String member_list_headpic;
        private String name;

        public String getMember_list_headpic() {
            return member_list_headpic;
        }

        public String getName() {
            return name;
        }
    }
}
