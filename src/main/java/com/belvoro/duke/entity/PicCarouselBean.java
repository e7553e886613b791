package com.belvoro.duke.entity;

/**
 * One banner image of the service tab (Service/picCarousel).
 */
public class PicCarouselBean {
    private String pic;

    public String getPic() {
        return pic;
    }
}
