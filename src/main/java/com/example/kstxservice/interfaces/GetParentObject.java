package com.example.kstxservice.interfaces;

/**
 * Lets a child hand an object to its parent, which may answer with one.
 */
public interface GetParentObject {
    Object getParentObject(Object object);
}
