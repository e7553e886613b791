package com.belvoro.duke.entity;

/**
 * One line of the landlord's rent ledger or the technician's income ledger (Center/fdWalletDetail,
 * Center/jsWalletDetail). It is the same ledger line as the wallet's, read for remark, addtime and
 * income only, so it only gives MyWalletFragmentEntity this name.
 */
public class GapitalEntity extends MyWalletFragmentEntity {
}
