package com.belvoro.duke.entity;

/**
 * One catalogue service found by keyword (HomePage/search, type 2). It is the same service card as
 * ServiceListBean, so it only gives that bean this name; here service_type is a code "1"-"3".
 */
public class SearchServiceBean extends ServiceListBean {
}
