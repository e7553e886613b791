/*
 * Upper half of a service-detail screen: main and price images, title, service type and a grid of
 * service people, all filled from the entity in the arguments. All the work is done once in
 * onCreateView; the only state is the bound views. Image paths in the entity are relative and get
 * the site host prefixed before GlideUtils loads them. Tapping the price image opens a preview of
 * that single image.
 */
package com.belvoro.duke.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.belvoro.duke.R;
import com.belvoro.duke.commom.CommonAdapter;
import com.belvoro.duke.commom.CommonViewHolder;
import com.belvoro.duke.entity.ServiceDetailEntity;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.PicMethodUtil;
import com.belvoro.duke.view.NestingGridView;

import java.util.ArrayList;
import java.util.List;

public class LifeTopFragment extends Fragment {

    @Bind(R.id.my_service_demand_ngv_people_list)
    NestingGridView ngvPeopleList;
    @Bind(R.id.my_service_demand_img_main_photo)
    ImageView imgMainPhoto;
    @Bind(R.id.my_service_demand_tv_title)
    TextView tvTitle;
    @Bind(R.id.my_service_demand_tv_service_type)
    TextView tvServiceType;
    @Bind(R.id.my_service_demand_img_price_photo)
    ImageView imgPricePhoto;
    @Bind(R.id.my_service_demand_ll_service_people)
    LinearLayout llServicePeople;

    public static LifeTopFragment newInstance(ServiceDetailEntity flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        LifeTopFragment myFragment = new LifeTopFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_life_top, container, false);
        ButterKnife.bind(this, view);
        // The main photo spans the display width with a height of two thirds of it; for example, a
        // width of 1080 gives 1080 * 2 / 3 = 720.
        ViewGroup.LayoutParams params = imgMainPhoto.getLayoutParams();
        params.height = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() * 2 / 3;
        params.width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        imgMainPhoto.setLayoutParams(params);

        if (getArguments() != null) {
            // The entity is final because the click listener and the grid adapter read it after
            // this method returns.
            final ServiceDetailEntity info = (ServiceDetailEntity) getArguments().getSerializable("flag");
            GlideUtils.loadImageView(getActivity(), "http://www.service-site.example" + info.getMain_img(), imgMainPhoto);
            GlideUtils.loadImageView(getActivity(), "http://www.service-site.example" + info.getPrice_img(), imgPricePhoto);
            imgPricePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets one item with the full image URL and an empty name.
                    ArrayList<ImageItem> list = new ArrayList<>();
                    ImageItem mImage = new ImageItem();
                    mImage.setPath("http://www.service-site.example" + info.getPrice_img());
                    mImage.setName("");
                    list.add(mImage);
                    PicMethodUtil.preview(getActivity(), list);
                }
            });
            // An empty title or type leaves the layout's own text.
            if (!TextUtils.isEmpty(info.getTitle())) {
                tvTitle.setText(info.getTitle());
            }
            if (!TextUtils.isEmpty(info.getService_type())) {
                tvServiceType.setText(info.getService_type());
            }
            final List<ServiceDetailEntity.ArtificersBean> artificers = info.getArtificers();
            // INVISIBLE hides the people section but keeps its space in the layout, where GONE
            // would collapse it.
            if (artificers == null || artificers.size() == 0) {
                llServicePeople.setVisibility(View.INVISIBLE);
            } else {
                llServicePeople.setVisibility(View.VISIBLE);
                // The adapter fills one item_service_people cell per entry in artificers.
                ngvPeopleList.setAdapter(new CommonAdapter<ServiceDetailEntity.ArtificersBean>(getActivity(), artificers, R.layout.item_service_people) {
                    @Override
                    public void convert(CommonViewHolder h, ServiceDetailEntity.ArtificersBean item, int position) {
                        ImageView cimgHead = h.getView(R.id.item_life_service_cimg_head);
                        TextView tvName = h.getView(R.id.item_life_service_tv_name);
                        // Each head picture path also gets the site host prefixed; an empty name
                        // leaves the cell's text as it is.
                        GlideUtils.loadImageView(getActivity(), "http://www.service-site.example" + artificers.get(position).getMember_list_headpic(), cimgHead);
                        if (!TextUtils.isEmpty(artificers.get(position).getName())) {
                            tvName.setText(artificers.get(position).getName());
                        }
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
