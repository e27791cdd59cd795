/*
 * Adds nothing, so it opens RuntBuildingActivity's placeholder layout and title bar.
 */
package com.tech.zhigaowushang.activites.datacount;

import com.tech.zhigaowushang.activites.RuntBuildingActivity;

public class NewDataCountActivity extends RuntBuildingActivity {
}
