/*
 * Three outcome values: UnSupport, Success and Exception.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result;

public enum ResultCode
{
  UnSupport,  Success,  Exception;
  
  private ResultCode() {}
}
