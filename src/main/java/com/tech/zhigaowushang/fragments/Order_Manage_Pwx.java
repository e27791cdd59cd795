/*
 * A screen that is RuntBuildingActivity under this name.
 */
package com.tech.zhigaowushang.fragments;

import com.tech.zhigaowushang.activites.RuntBuildingActivity;

public class Order_Manage_Pwx extends RuntBuildingActivity {
}
