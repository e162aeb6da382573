/*
 * Empty superclass that Alert and CovidStats extend, adding no fields or methods.
 */
package app.model.base;

public class BaseModel

{
}
