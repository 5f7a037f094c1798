/*
 * Declares no members, so implementing it adds no methods or contract.
 */
package com.beldavel.LLSocialGPGS.interfases;

public interface ILLLocalUser
	{
	}
