package com.belvoro.duke.entity;

/**
 * A district of the current city, one element of NetBean.AreaEntity (cityid and name). It is the same
 * region node as ProvinceListBean, so it only gives that bean this name.
 */
public class AreaBean extends ProvinceListBean {
}
