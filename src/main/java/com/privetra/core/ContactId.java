package com.privetra.core;

/** jbox2d's ContactID (the two features that meet: indexA/typeA, indexB/typeB) under the project's name. */
public class ContactId extends org.jbox2d.collision.ContactID {
}
