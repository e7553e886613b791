// Plain stand-in for the Umeng share SDK (sign-in service): a web link to share. Nothing here draws a
// share card, so its title, description and thumbnail are taken and not kept.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }

    public String getUrl() {
        return url;
    }
}
