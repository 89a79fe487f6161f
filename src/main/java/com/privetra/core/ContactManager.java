package com.privetra.core;

/**
 * The world's own contact list. The engine world finds and solves the bodies' contacts inside its
 * step, so this list only holds contacts added to it by hand.
 */
public final class ContactManager {
  public Object contactList;
  public Object contactFilter;
  public final Object broadPhase = new BroadPhase();
  public Object contactListener;

  /** New pairs are found by the engine world at its next step. */
  public void findNewContacts() {
  }

  /** Unlinks the contact from the list. */
  public void destroy(Contact contact) {
    if (contact.prev != null) contact.prev.next = contact.next;
    if (contact.next != null) contact.next.prev = contact.prev;
    if (contactList == contact) contactList = contact.next;
    contact.prev = contact.next = null;
  }
}
