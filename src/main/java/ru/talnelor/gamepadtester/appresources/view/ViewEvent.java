package ru.talnelor.gamepadtester.appresources.view;

// маркерный интерфейс для представлений событий, используемых в EntityViewModel и приходящих на View
public interface ViewEvent {
}
