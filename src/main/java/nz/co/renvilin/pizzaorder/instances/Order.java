package nz.co.renvilin.pizzaorder.instances;

import nz.co.renvilin.validationengine.ListeningArray;
import nz.co.renvilin.validationengine.ValidationObject;

/**
 * Fields change through the RuleSession, so that the rules that listen to them run.
 */
public class Order implements ValidationObject
{
	private Double amount;
	private String orderStatus;
	private ListeningArray<Pizza> pizzas = new ListeningArray<>();

	public Double getAmount()
	{
		return amount;
	}

	public String getOrderStatus()
	{
		return orderStatus;
	}

	public ListeningArray<Pizza> getPizzas()
	{
		return pizzas;
	}
}
