package com.privetra.core;

/** Entries by proxy id; each entry's value is what the proxy stands for. */
public class EntryAdapter {
  public TreeNode[] entries = new TreeNode[0];
}
