/*
 * Adds nothing, so it opens RuntBuildingActivity's placeholder layout and title bar.
 */
package com.tech.zhigaowushang.activites;

public class GzwDepositDetailsActivity extends RuntBuildingActivity {
}
