/*
 * Declares no members, so implementing it adds no behavior or obligations.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

interface ITbxCoreFragmentWithAsync
{
}
