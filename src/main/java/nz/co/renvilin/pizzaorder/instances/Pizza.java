package nz.co.renvilin.pizzaorder.instances;

import nz.co.renvilin.validationengine.ValidationObject;

/**
 * Fields change through the RuleSession, so that the rules that listen to them run.
 */
public class Pizza implements ValidationObject
{
	private String size;
	private String topping;
	private String base;
	private String description;
	private Double amount;

	public String getDescription()
	{
		return description;
	}
}
