package com.belnofen.pedesxsdk.newTask.view;

/**
 * Marker for the views a presenter holds.
 */
public interface IView {
}
