/*
 * A screen that overrides none of BaseAppCompatActivity's steps.
 */
package com.example.kstxservice.ui;

public class UniversalActivity extends BaseAppCompatActivity {
}
