/*
 * Groups named list types: each static nested class extends ArrayList of one element type and adds
 * no members, so every list payload gets its own concrete class. A concrete subclass keeps its
 * element type in its superclass signature, where generic-reflection tools can read it, while a
 * bare ArrayList<T> has that type erased. NetBean itself has no fields or methods and only holds
 * these nested types.
 */
package com.belvoro.duke.entity;

import java.util.ArrayList;

public class NetBean {
    /**
     * AllCityEntity and MyStringEntity are both lists of String, but they are distinct types, so
     * one cannot be passed where the other is declared.
     */
    public static class AllCityEntity extends ArrayList<String> {

    }

    public static class SearchHouseEntity extends ArrayList<SearchHouseBean> {

    }

    public static class SearchServiceEntity extends ArrayList<SearchServiceBean> {

    }

    public static class ServiceListEntity extends ArrayList<ServiceListBean> {

    }

    public static class PicCarouselEntity extends ArrayList<PicCarouselBean> {

    }

    public static class SelectCouponListEntity extends ArrayList<SelectCouponListBean> {

    }

    public static class CouponsListEntity extends ArrayList<CouponsListBean> {

    }

    public static class ServiceEvaluateEntity extends ArrayList<ServiceEvaluateBean> {
    }

    public static class ServerListEntity extends ArrayList<ServerListBean> {
    }

    public static class ProvinceListEntity extends ArrayList<ProvinceListBean> {
    }

    public static class FilterEntity extends ArrayList<FilterBean> {
    }

    public static class AreaEntity extends ArrayList<AreaBean> {
    }

    public static class HouseListEntity extends ArrayList<HouseListBean> {
    }

    public static class LandlordListEntity extends ArrayList<LandlordEntity> {
    }

    public static class MatingListEntity extends ArrayList<MatingEntity> {
    }

    public static class ArtificerListEntity extends ArrayList<ArtificerEntity> {
    }

    public static class GetHistoryListEntity extends ArrayList<GetHistoryEntity> {
    }

    public static class GapitalListEntity extends ArrayList<GapitalEntity> {
    }

    public static class MyWalletListEntity extends ArrayList<MyWalletFragmentEntity> {
    }

    public static class MyStringEntity extends ArrayList<String> {
    }

    public static class UpLoadEntity extends ArrayList<ExhibitEntity> {
    }

    public static class ShopListBean extends ArrayList<ShopListEntity>{

    }
}
