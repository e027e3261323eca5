/*
 * Empty marker interface; implementers have no members to provide.
 */
package app.mireria.core.presentation.viewmodel

interface IBaseViewModel
