/*
 * A screen whose hooks are BaseAppCompatActivity's empty defaults.
 */
package com.example.kstxservice.ui;

public class HistoriographerRankActivity extends BaseAppCompatActivity {
}
