package ru.talnelor.gamepadtester.appresources.view;

// маркерный интерфейс-контейнер для собственных представлений состояний, используемых в EntityViewModel и приходящих на View
public interface ViewState {
}
