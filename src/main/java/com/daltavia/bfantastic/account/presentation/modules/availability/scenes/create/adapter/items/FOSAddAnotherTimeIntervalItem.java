/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

public class FOSAddAnotherTimeIntervalItem {
}
