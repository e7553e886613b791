package com.belvoro.duke.runtimepermissions;

/**
 * Each constant names one outcome of checking a single permission.
 */
enum Permissions {
    GRANTED, // 权限通过
    DENIED, // 权限被拒绝
    NOT_FOUND // 没有找到对应的权限
}
