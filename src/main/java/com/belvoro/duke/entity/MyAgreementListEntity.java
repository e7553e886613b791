package com.belvoro.duke.entity;

import java.util.ArrayList;

/**
 * 我的合同列表
 */

public class MyAgreementListEntity extends ArrayList<MyAgreementEntity> {
}
