/*
 * A screen with no steps beyond BaseAppCompatActivity's empty ones.
 */
package com.example.kstxservice.ui;

public class AdvancedUserDescActivity extends BaseAppCompatActivity {
}
