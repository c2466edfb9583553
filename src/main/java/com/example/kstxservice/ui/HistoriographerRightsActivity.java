/*
 * A screen adding nothing to BaseAppCompatActivity's hooks or helpers.
 */
package com.example.kstxservice.ui;

public class HistoriographerRightsActivity extends BaseAppCompatActivity {
}
